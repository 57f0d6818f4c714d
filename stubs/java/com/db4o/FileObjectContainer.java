// Stand-in for db4o (not served): keeps the stored objects in memory and writes them, as JSON by Gson, to the file on commit.
package com.db4o;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the file once at construction into an in-memory list, turning each JSON entry back into an
 * object of its recorded class, and every later call works on that list under the instance lock.
 * store and delete compare by identity, queryByExample iterates a snapshot of the matches, and
 * nothing reaches disk until commit, which rewrites the whole list to a .tmp file and renames it
 * over the target. A read failure or unknown class ends the constructor with a RuntimeException.
 */
class FileObjectContainer implements EmbeddedObjectContainer {
    private final File file;
    private final Gson gson = new Gson();
    private final List<Object> objects = new ArrayList<Object>();

    FileObjectContainer(String path) {
        file = new File(path);
        if (!file.exists()) {
            return;
        }
        try {
            Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8");
            try {
                for (JsonElement element : JsonParser.parseReader(in).getAsJsonArray()) {
                    JsonObject entry = element.getAsJsonObject();
                    Class<?> type = Class.forName(entry.get("class").getAsString());
                    objects.add(gson.fromJson(entry.get("object"), type));
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("cannot read " + file, e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("cannot read " + file, e);
        }
    }

    /** Storing an object already stored (the same instance) keeps it once. */
    @Override
    public synchronized void store(Object object) {
        if (indexOf(object) < 0) {
            objects.add(object);
        }
    }

    @Override
    public synchronized void delete(Object object) {
        int index = indexOf(object);
        if (index >= 0) {
            objects.remove(index);
        }
    }

    /**
     * The stored objects of the template's class (or a subclass) whose fields equal every field set in the
     * template: non-null, non-zero, true.
     */
    @Override
    public synchronized <T> ObjectSet<T> queryByExample(Object template) {
        final List<T> found = new ArrayList<T>();
        for (Object object : objects) {
            if (matches(template, object)) {
                @SuppressWarnings("unchecked")
                T t = (T) object;
                found.add(t);
            }
        }
        final Iterator<T> iterator = found.iterator();
        return new ObjectSet<T>() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public T next() {
                return iterator.next();
            }
        };
    }

    @Override
    public synchronized void commit() {
        JsonArray array = new JsonArray();
        for (Object object : objects) {
            JsonObject entry = new JsonObject();
            entry.addProperty("class", object.getClass().getName());
            entry.add("object", gson.toJsonTree(object));
            array.add(entry);
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        File temp = new File(file.getPath() + ".tmp");
        try {
            Writer out = new OutputStreamWriter(new FileOutputStream(temp), "UTF-8");
            try {
                gson.toJson(array, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("cannot write " + file, e);
        }
        if (!temp.renameTo(file)) {
            file.delete();
            if (!temp.renameTo(file)) {
                throw new RuntimeException("cannot write " + file);
            }
        }
    }

    private int indexOf(Object object) {
        for (int i = 0; i < objects.size(); i++) {
            if (objects.get(i) == object) {
                return i;
            }
        }
        return -1;
    }

    private static boolean matches(Object template, Object object) {
        if (template == null) {
            return true;
        }
        if (!template.getClass().isInstance(object)) {
            return false;
        }
        try {
            for (Class<?> c = template.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object wanted = field.get(template);
                    if (isSet(wanted) && !wanted.equals(field.get(object))) {
                        return false;
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return true;
    }

    private static boolean isSet(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Character) {
            return (Character) value != 0;
        }
        return true;
    }
}
