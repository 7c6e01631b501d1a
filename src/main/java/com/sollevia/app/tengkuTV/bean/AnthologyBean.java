/*
 * An empty class with no fields or methods, so instances carry no data.
 */
package com.sollevia.app.tengkuTV.bean;

public class AnthologyBean {
}
