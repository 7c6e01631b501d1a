/*
 * Holds one name, fixed at construction, with no setter to change it.
 */
package com.sollevia.app.tengkuTV.bean;

public class HomeCategory {
    private String name;

    public HomeCategory(String name){
        this.name=name;
    }

    public String getName() {
        return name;
    }
}
