package com.brabevik.library;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * Reads back only the classes that the stored lists are made of; any other class in the file stops
 * the read.
 */
final class StoredListInputStream extends ObjectInputStream {

    StoredListInputStream(InputStream in) throws IOException {
        super(in);
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        String name = desc.getName();
        // The check runs before any class loads. A new type stored in the lists must be added
        // here. Strings are read without passing through this check.
        if (!name.startsWith("com.brabevik.library.") && !name.equals("java.util.ArrayList")
                && !name.equals("java.util.HashSet") && !name.equals("java.lang.Boolean"))
            throw new InvalidClassException(name, "not part of a stored list");
        return super.resolveClass(desc);
    }
}
