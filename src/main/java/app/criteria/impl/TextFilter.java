/*
 * Holds six optional text criteria. isEmpty is true only while every one of them is null.
 */
package app.criteria.impl;

import app.criteria.BarcodeLabelColumns;

public final class TextFilter implements BarcodeLabelColumns {
    public String title;
    public String body;
    public String author;
    public String tag;
    public String label;
    public String keyword;

    public final boolean isEmpty() {
        return title == null && body == null && author == null && tag == null && label == null && keyword == null;
    }
}
