/*
 * Holds one domain record: a numeric id plus code, name and description strings. Each field is
 * read and written through a plain getter and setter, with no checks or conversion. The Keep and
 * KeepName annotations tell ProGuard to keep the class and these members under their own names.
 */
package com.zaltetia.management.application;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class Domain {
    private int id;
    private String code;
    private String name;
    private String description;

    @Keep
    @KeepName
    public String getDescription() {
        return description;
    }

    @Keep
    @KeepName
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The id is a primitive int, so it reads 0 until set.
     */
    @Keep
    @KeepName
    public int getId() {
        return id;
    }

    @Keep
    @KeepName
    public void setId(int id) {
        this.id = id;
    }

    @Keep
    @KeepName
    public String getName() {
        return name;
    }

    @Keep
    @KeepName
    public void setName(String name) {
        this.name = name;
    }

    @Keep
    @KeepName
    public String getCode() {
        return code;
    }

    @Keep
    @KeepName
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Lists all four fields in declaration order; any string left unset prints as "null".
     */
    @Override
    public String toString() {
        return "Domain [id=" + id + ", code=" + code + ", name=" + name
                + ", description=" + description + "]";
    }
}
