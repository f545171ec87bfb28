// Stand-in for Forge's event bus: calls the static @SubscribeEvent methods of registered classes.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class IEventBus {
	private final List<Method> handlers = new ArrayList<>();

	public void register(Class<?> owner) {
		for (Method m : owner.getMethods())
			if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 1)
				handlers.add(m);
	}

	/**
	 * Unlike Forge, whose post reports whether the event was cancelled, this stub's post returns
	 * nothing.
	 */
	public void post(Event event) {
		try {
			for (Method m : handlers)
				if (m.getParameterTypes()[0].isInstance(event))
					m.invoke(null, event);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
