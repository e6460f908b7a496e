/*
 * Mutable holder whose name comes from the constructor and whose topc stays null until it is
 * assigned.
 */
package io.bhex.app.view.index.model;

public class IndexModel {
    public String name;
    public String topc;

    public IndexModel(String name) {
        this.name = name;
    }
}
