/*
 * Serializable base type with no members, so subclasses can be serialized.
 */
package com.valrilor.etshop.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
