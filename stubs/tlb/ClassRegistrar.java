// Stand-in for the obfuscator's runtime class initialiser (outside code). For a resource holder (a
// class R.<type> or R$<type>) it fills each static int field with the id of the app resource of that
// type and the field's name, read from the R that aapt generates; other classes are left as they are.
package tlb;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class ClassRegistrar {
    private static final String GENERATED_R = "com.sellerex.id.R$";

    private ClassRegistrar() {}

    public static void register(Class<?> holder, int index) {
        String name = holder.getName();
        int cut = name.lastIndexOf("R$");
        if (cut < 0 || (cut > 0 && name.charAt(cut - 1) != '.')) {
            return;
        }
        Class<?> generated;
        try {
            generated = Class.forName(GENERATED_R + name.substring(cut + 2));
        } catch (ClassNotFoundException e) {
            return;
        }
        for (Field field : holder.getDeclaredFields()) {
            int mods = field.getModifiers();
            if (!Modifier.isStatic(mods) || Modifier.isFinal(mods) || field.getType() != int.class) {
                continue;
            }
            try {
                field.setAccessible(true);
                field.setInt(null, generated.getField(field.getName()).getInt(null));
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // No app resource of that name: the field keeps 0.
            }
        }
    }
}
