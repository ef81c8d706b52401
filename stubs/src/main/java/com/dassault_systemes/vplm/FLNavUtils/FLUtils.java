/*
 * Stand-in for the host's program utilities. Arguments are packed as the host's example packs them: the
 * argument map, serialized and Base64-encoded, in the first string. invokeJPO calls a program as the
 * host does, and the example under stubs/ calls the programs through it.
 */
package com.dassault_systemes.vplm.FLNavUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import matrix.db.Context;
import matrix.util.MatrixException;

public final class FLUtils {
    private FLUtils() {
    }

    public static String[] packArgs(Map<?, ?> args) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject((Serializable) new HashMap<>(args));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new String[] { Base64.getEncoder().encodeToString(bytes.toByteArray()) };
    }

    public static Map unpackArgs(String[] args) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(args[0])))) {
            return (Map) in.readObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String retrieveObjectId(Map map) {
        return toString(map.get("objectId"));
    }

    public static String toString(Object value) {
        return value == null ? null : value.toString();
    }

    public static String toUpperFirst(String text) {
        return text == null || text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /** The public method, or null when the class has none of that name and parameters. */
    public static Method getMethod(Class<?> type, String name, Class<?>[] parameters) {
        try {
            return type.getMethod(name, parameters);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public static String getSettingProperty(Context context, String key, String defaultValue) {
        return context.getStore().settings.getOrDefault(key, defaultValue);
    }

    public static String getStringResource(Context context, String key, String defaultValue) {
        return context.getStore().resources.getOrDefault(key, defaultValue);
    }

    /**
     * Calls "program:method" as the host does: builds the class program_mxJPO through its (Context,
     * String[]) constructor where it has one, else the no-argument one, and calls the method, which must
     * carry the annotation, with the packed arguments.
     */
    public static Object invokeJPO(Context context, String programMethod, Map<?, ?> args, Class<? extends Annotation> annotation) throws MatrixException {
        int colon = programMethod.indexOf(':');
        if (colon < 0) {
            throw new MatrixException("Expected program:method, got '" + programMethod + "'.");
        }
        String[] packed = packArgs(args);
        try {
            Class<?> program = Class.forName(programMethod.substring(0, colon) + "_mxJPO");
            Method method = program.getMethod(programMethod.substring(colon + 1), Context.class, String[].class);
            if (!method.isAnnotationPresent(annotation)) {
                throw new MatrixException("'" + programMethod + "' is not callable.");
            }
            Object instance;
            try {
                instance = program.getConstructor(Context.class, String[].class).newInstance(context, packed);
            } catch (NoSuchMethodException e) {
                instance = program.getConstructor().newInstance();
            }
            return method.invoke(instance, context, packed);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof MatrixException) {
                throw (MatrixException) e.getCause();
            }
            throw new MatrixException("'" + programMethod + "' failed: " + e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new MatrixException("Cannot call '" + programMethod + "': " + e);
        }
    }
}
