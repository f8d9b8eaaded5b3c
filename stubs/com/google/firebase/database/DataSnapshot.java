// Stand-in for the Firebase Realtime Database's snapshot, which needs Google's servers:
// a node of the in-memory tree. getValue fills a new bean through its setters.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final Map<String, Object> node;

    DataSnapshot(Map<String, Object> node) {
        this.node = node;
    }

    public long getChildrenCount() {
        return node.size();
    }

    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (Object child : node.values()) {
            children.add(new DataSnapshot((Map<String, Object>) child));
        }
        return children;
    }

    /**
     * An empty node still gives a new bean in this stub, while Firebase gives null for a snapshot
     * without data.
     */
    public <T> T getValue(Class<T> type) {
        try {
            T bean = type.getConstructor().newInstance();
            for (Method setter : type.getMethods()) {
                if (setter.getName().startsWith("set") && setter.getParameterCount() == 1
                        && node.containsKey(property(setter))) {
                    setter.invoke(bean, node.get(property(setter)));
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // getX, getx, setX and setx all stand for property x
    static String property(Method method) {
        String name = method.getName().substring(3);
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }
}
