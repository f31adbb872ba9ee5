// Stand-in for Minecraft's MutableComponent: text with a colour and appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting color;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        color = format;
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /** The colour set by withStyle, or null. */
    public ChatFormatting getColor() {
        return color;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder();
        if (text != null) {
            out.append(text);
        } else {
            Object[] shown = new Object[args.length];
            for (int i = 0; i < args.length; i++)
                shown[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
            // String.format throws on a missing argument or a pattern it cannot read; the game
            // fills only %s and %1$s-style slots and shows the key when they do not fit.
            out.append(String.format(Language.getInstance().getOrDefault(key), shown));
        }
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text, key, args);
        copy.siblings.addAll(siblings);
        copy.color = color;
        return copy;
    }

    @Override
    public String toString() {
        return getString();
    }
}
