// Stand-in for the zomato photofilters library: named colour-matrix filters run by a small
// native pixel loop.
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * The set of ready-made filters.
 */
public final class FilterPack {

    private FilterPack() {
    }

    /**
     * Returns new filters named "Grey", "Sepia", "Warm", "Cool" and "Bright", in that order.
     * The context is not used.
     */
    public static List<Filter> getFilterPack(Context context) {
        List<Filter> filters = new ArrayList<Filter>();
        filters.add(new Filter("Grey", new float[] {
                0.299f, 0.587f, 0.114f, 0f, 0f,
                0.299f, 0.587f, 0.114f, 0f, 0f,
                0.299f, 0.587f, 0.114f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f}));
        filters.add(new Filter("Sepia", new float[] {
                0.393f, 0.769f, 0.189f, 0f, 0f,
                0.349f, 0.686f, 0.168f, 0f, 0f,
                0.272f, 0.534f, 0.131f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f}));
        filters.add(new Filter("Warm", new float[] {
                1.1f, 0f, 0f, 0f, 10f,
                0f, 1.0f, 0f, 0f, 0f,
                0f, 0f, 0.85f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f}));
        filters.add(new Filter("Cool", new float[] {
                0.85f, 0f, 0f, 0f, 0f,
                0f, 1.0f, 0f, 0f, 0f,
                0f, 0f, 1.1f, 0f, 10f,
                0f, 0f, 0f, 1f, 0f}));
        filters.add(new Filter("Bright", new float[] {
                1.1f, 0f, 0f, 0f, 25f,
                0f, 1.1f, 0f, 0f, 25f,
                0f, 0f, 1.1f, 0f, 25f,
                0f, 0f, 0f, 1f, 0f}));
        return filters;
    }
}
