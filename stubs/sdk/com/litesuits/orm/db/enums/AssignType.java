// Stands in for LiteOrm's primary-key kinds (com.litesuits.orm.db.enums.AssignType).
package com.litesuits.orm.db.enums;

public enum AssignType {
    BY_MYSELF, AUTO_INCREMENT
}
