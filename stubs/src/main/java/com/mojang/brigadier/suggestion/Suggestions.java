// Stand-in for Brigadier's Suggestions: a sorted list of suggested texts.
package com.mojang.brigadier.suggestion;

import java.util.Collection;
import java.util.List;

public class Suggestions {
    private final List<String> list;

    public Suggestions(Collection<String> texts) {
        this.list = texts.stream().distinct().sorted().toList();
    }

    public List<String> getList() { return list; }
}
