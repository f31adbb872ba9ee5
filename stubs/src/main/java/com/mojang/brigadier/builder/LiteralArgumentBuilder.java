// Stand-in for Brigadier's LiteralArgumentBuilder: builds a fixed-word node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.tree.CommandNode;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String name;

    protected LiteralArgumentBuilder(String name) {
        this.name = name;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() { return this; }

    @Override
    public CommandNode<S> build() {
        // Unlike Brigadier, whose built literal node also carries the redirect, redirect modifier
        // and fork flag, this node gets only name, requirement and command.
        return withChildren(new CommandNode<>(name, null, null, requirement, command));
    }
}
