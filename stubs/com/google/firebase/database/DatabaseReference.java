// Stand-in for the Firebase Realtime Database's reference, which needs Google's servers:
// a path in the in-memory tree. A bean is stored by its getters, one property each.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {

    private static final Map<String, Object> root = new TreeMap<>();
    private static final Map<ValueEventListener, String> listeners = new LinkedHashMap<>();
    private static long pushes;
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String key) {
        return new DatabaseReference(path + "/" + key);
    }

    // Keys sort in the order they were made
    public DatabaseReference push() {
        return child(String.format("-%019d", pushes++));
    }

    /**
     * In this stub, listeners run right away inside this call; Firebase raises such events later
     * on the main thread.
     */
    public void setValue(Object bean) {
        Map<String, Object> properties = new TreeMap<>();
        try {
            for (Method getter : bean.getClass().getMethods()) {
                if (getter.getName().startsWith("get") && getter.getParameterCount() == 0
                        && getter.getDeclaringClass() != Object.class) {
                    properties.put(DataSnapshot.property(getter), getter.invoke(bean));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        int slash = path.lastIndexOf('/');
        node(path.substring(0, slash)).put(path.substring(slash + 1), properties);
        for (Map.Entry<ValueEventListener, String> listener : new ArrayList<>(listeners.entrySet())) {
            if ((path + "/").startsWith(listener.getValue() + "/")) {
                listener.getKey().onDataChange(new DataSnapshot(node(listener.getValue())));
            }
        }
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listeners.put(listener, path);
        // The first callback also comes at once, inside this method; Firebase delivers it later.
        listener.onDataChange(new DataSnapshot(node(path)));
        return listener;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> node(String path) {
        Map<String, Object> node = root;
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                node = (Map<String, Object>) node.computeIfAbsent(key, k -> new TreeMap<String, Object>());
            }
        }
        return node;
    }
}
