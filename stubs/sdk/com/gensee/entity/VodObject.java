// Stands in for the GenSee recording descriptor (com.gensee.entity.VodObject): the app only passes it on.
package com.gensee.entity;

public class VodObject {
}
