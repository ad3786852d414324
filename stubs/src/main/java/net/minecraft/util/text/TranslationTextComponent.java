// Stand-in for Minecraft's TranslationTextComponent: a language key, filled with its arguments when read.
package net.minecraft.util.text;

import java.util.IllegalFormatException;

public class TranslationTextComponent extends TextComponent {
    private final String key;
    private final Object[] args;

    public TranslationTextComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    @Override
    public String getString() {
        String template = LanguageMap.getOrDefault(key);
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = args[i] instanceof ITextComponent ? ((ITextComponent) args[i]).getString() : args[i];
        }
        try {
            // Any Java conversion works here, while the game accepts only %s, positional %n$s and
            // %%.
            return String.format(template, values);
        } catch (IllegalFormatException exception) {
            return template;
        }
    }
}
