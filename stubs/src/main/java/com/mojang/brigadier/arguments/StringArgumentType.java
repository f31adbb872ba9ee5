// Stand-in for Brigadier's StringArgumentType: a single-word string argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class StringArgumentType implements ArgumentType<String> {
    private StringArgumentType() {
    }

    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(String token) throws CommandSyntaxException {
        // Takes any non-empty token; Brigadier's word() reads only letters, digits and _ - . +
        if (token.isEmpty()) {
            throw new CommandSyntaxException("Expected string");
        }
        return token;
    }
}
