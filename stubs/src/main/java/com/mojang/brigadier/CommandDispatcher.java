// Stand-in for Brigadier's CommandDispatcher: holds the registered command trees and runs typed commands through them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    /**
     * Returns the builder itself, while Brigadier returns a built LiteralCommandNode and merges
     * roots of the same name; here duplicates stay apart and the first match wins.
     */
    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
        return command;
    }

    /**
     * Walks the tree one space-separated part at a time, taking the first child whose requirement
     * the source meets and which reads that part; runs the command of the node it ends on.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = null;
        List<ArgumentBuilder<S, ?>> children = roots;
        while (node == null || reader.canRead()) {
            if (node != null) {
                reader.skip();
            }
            ArgumentBuilder<S, ?> next = null;
            CommandSyntaxException failure = null;
            for (ArgumentBuilder<S, ?> child : children) {
                if (!child.getRequirement().test(source)) continue;
                int start = reader.getCursor();
                try {
                    Object value = child.parse(reader);
                    if (value != null && (!reader.canRead() || reader.peek() == ' ')) {
                        arguments.put(child.getName(), value);
                        next = child;
                        break;
                    }
                } catch (CommandSyntaxException exception) {
                    failure = exception;
                }
                reader.setCursor(start);
            }
            if (next == null) {
                throw failure != null ? failure : error(node == null ? "Unknown command" : "Incorrect argument for command", reader);
            }
            node = next;
            children = next.getArguments();
        }
        if (node.getCommand() == null) {
            throw error("Incomplete command", reader);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private static CommandSyntaxException error(String message, StringReader reader) {
        String typed = reader.getString().substring(0, reader.getCursor());
        // Brigadier instead writes " at position N: " followed by at most ten characters before
        // the cursor and "<--[HERE]".
        return new CommandSyntaxException(() -> message + " at: " + typed + "<--");
    }
}
