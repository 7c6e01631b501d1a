/*
 * Four public mutable fields: a file path, volFirst, volSecond and an isSet flag.
 */
package com.sollevia.app.tengkuTV.bean;

public class AudioSettingInfo {
    public String filePath;
    public int volFirst;
    public int volSecond;
    public boolean isSet;
}
