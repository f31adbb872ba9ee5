// Stand-in for Brigadier's CommandDispatcher: registers, executes and suggests commands.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /**
     * Input is cut at each single space and every token must match a node; Brigadier reads from a
     * cursor, so its argument types can consume spaces, as quoted strings do.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        String[] tokens = input.split(" ", -1);
        Map<String, Object> args = new HashMap<>();
        Command<S> command = walk(tokens, tokens.length, source, args).getCommand();
        if (command == null) {
            throw unknown();
        }
        return command.run(new CommandContext<>(source, args));
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        String[] tokens = input.split(" ", -1);
        SuggestionsBuilder literals = new SuggestionsBuilder(tokens[tokens.length - 1]);
        List<String> texts = new ArrayList<>();
        Map<String, Object> args = new HashMap<>();
        try {
            CommandNode<S> node = walk(tokens, tokens.length - 1, source, args);
            CommandContext<S> context = new CommandContext<>(source, args);
            for (CommandNode<S> child : node.getChildren()) {
                if (child.canUse(source) && child.isLiteral()) {
                    literals.suggest(child.getName());
                } else if (child.canUse(source) && child.getSuggestionProvider() != null) {
                    SuggestionsBuilder builder = new SuggestionsBuilder(literals.getRemaining());
                    texts.addAll(child.getSuggestionProvider().getSuggestions(context, builder).join().getList());
                }
            }
        } catch (CommandSyntaxException e) {
            return CompletableFuture.completedFuture(new Suggestions(List.of()));
        }
        texts.addAll(literals.buildFuture().join().getList());
        return CompletableFuture.completedFuture(new Suggestions(texts));
    }

    private CommandNode<S> walk(String[] tokens, int count, S source, Map<String, Object> args)
            throws CommandSyntaxException {
        CommandNode<S> node = root;
        for (int i = 0; i < count; i++) {
            node = step(node, tokens[i], source, args);
        }
        return node;
    }

    // literals first, then arguments whose type parses the token
    private CommandNode<S> step(CommandNode<S> node, String token, S source, Map<String, Object> args)
            throws CommandSyntaxException {
        CommandNode<S> literal = node.getChild(token);
        if (literal != null && literal.isLiteral() && literal.canUse(source)) {
            return literal;
        }
        CommandSyntaxException failure = null;
        int candidates = 0;
        for (CommandNode<S> child : node.getChildren()) {
            if (child.isLiteral() || !child.canUse(source)) {
                continue;
            }
            candidates++;
            try {
                // The first argument child that parses the token wins; Brigadier tries every
                // candidate and keeps the best parse.
                args.put(child.getName(), child.getType().parse(token));
                return child;
            } catch (CommandSyntaxException e) {
                failure = e;
            }
        }
        throw candidates == 1 ? failure : unknown();
    }

    private static CommandSyntaxException unknown() {
        return new CommandSyntaxException("Unknown or incomplete command");
    }
}
