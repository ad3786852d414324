// Stand-in for Forge's EventBus: calls each listener whose event type matches the posted event.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Consumer<Event>> listeners = new CopyOnWriteArrayList<>();

    /**
     * Each public @SubscribeEvent method of the object receives the events of its parameter's type.
     */
    @Override
    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || method.getParameterCount() != 1) continue;
            Class<?> type = method.getParameterTypes()[0];
            listeners.add(event -> {
                if (!type.isInstance(event)) return;
                try {
                    method.invoke(target, event);
                } catch (InvocationTargetException exception) {
                    throw new RuntimeException(exception.getCause());
                } catch (IllegalAccessException exception) {
                    throw new IllegalStateException(exception);
                }
            });
        }
    }

    /**
     * The event type of a method reference is erased at run time; the reference itself checks it
     * with a cast on entry, so an event it refuses there is not its type and is skipped. That cast
     * happens in the reference's generated class, whose frame Java leaves out of stack traces, so
     * the refusal is the ClassCastException thrown directly above this bus.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Consumer<Event> listener = (Consumer<Event>) consumer;
        listeners.add(event -> {
            try {
                listener.accept(event);
            } catch (ClassCastException exception) {
                StackTraceElement[] trace = exception.getStackTrace();
                if (trace.length == 0 || !trace[0].getClassName().equals(EventBus.class.getName())) throw exception;
            }
        });
    }

    @Override
    public void post(Event event) {
        listeners.forEach(listener -> listener.accept(event));
    }
}
