// Stand-in for Brigadier's CommandSyntaxException: a command that cannot be read or run, with the message to show.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private final Message message;

    public CommandSyntaxException(Message message) {
        super(null, null, false, false);
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message.getString();
    }
}
