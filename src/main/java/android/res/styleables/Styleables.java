/*
 * Holds fixed int tables as public static final arrays, with no methods; each table lists its
 * values in ascending order, and several tables share values with one another.
 */
package android.res.styleables;

public abstract class Styleables {
   /**
    * Every value here also appears, in the same order, within ATTRS_J and ATTRS_K.
    */
   public static final int[] ATTRS_A = new int[]{16843247, 16843248, 16843249, 2130968974, 2130969704, 2130969705};
   public static final int[] ATTRS_B = new int[]{16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130968967, 2130968968, 2130968969, 2130968973, 2130969489, 2130969543};
   /**
    * Its single value is the last entry of ATTRS_D.
    */
   public static final int[] ATTRS_C = new int[]{2130969898};
   public static final int[] ATTRS_D = new int[]{16842930, 16843256, 2130969029, 2130969030, 2130969898};
   /**
    * Same values as the first four entries of ATTRS_D, without its last one.
    */
   public static final int[] ATTRS_E = new int[]{16842930, 16843256, 2130969029, 2130969030};
   public static final int[] ATTRS_F = new int[]{16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968624, 2130968626, 2130968961, 2130968964, 2130969015, 2130969017, 2130969142, 2130969181, 2130969186, 2130969215, 2130969246, 2130969257, 2130969503, 2130969531, 2130969603, 2130969621, 2130969642, 2130969703, 2130969841, 2130969916};
   public static final int[] ATTRS_G = new int[]{16843239, 2130969209, 2130969504};
   public static final int[] ATTRS_H = new int[]{16843039, 16843040, 2130969411, 2130969416};
   public static final int[] ATTRS_I = new int[]{16842994, 16843062, 2130968619, 2130969424, 2130969600, 2130969630, 2130969894};
   /**
    * ATTRS_J and ATTRS_K hold identical values but are separate arrays, so a change to the
    * elements of one does not affect the other.
    */
   public static final int[] ATTRS_J = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130968974, 2130969704, 2130969705, 2130969712, 2130969713};
   public static final int[] ATTRS_K = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130968974, 2130969704, 2130969705, 2130969712, 2130969713};
}
