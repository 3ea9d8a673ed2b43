package com.zenrivio.WordGame.Activity;

import java.lang.reflect.Field;

/**
 * Reads a private field, for reaching the parts that the program keeps to itself (the ad of an
 * ad screen, the drawable of a view).
 */
class Fields {
    static Object get(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        // This lifts the private check for reading. Renaming the field in the program breaks the
        // tests that use it.
        field.setAccessible(true);
        return field.get(owner);
    }
}
