// Stands in for the GenSee live SDK's service kinds (com.gensee.common.ServiceType).
package com.gensee.common;

public enum ServiceType {
    WEBCAST
}
