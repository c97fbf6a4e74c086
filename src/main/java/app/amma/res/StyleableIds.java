/*
 * Holds five fixed tables of attribute resource ids, built once when the class loads and exposed
 * as public static arrays.
 */
package app.amma.res;

public abstract class StyleableIds {
   public static final int[] colorItemAttrs;
   public static final int[] fontFamilyAttrs;
   public static final int[] fontAttrs;
   public static final int[] gradientAttrs;
   public static final int[] gradientItemAttrs;

   static {
      colorItemAttrs = new int[]{16843173, 16843551, 16844359, 2130968628, 2130969250};
      fontFamilyAttrs = new int[]{2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135};
      fontAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969127, 2130969136, 2130969137, 2130969138, 2130969892};
      gradientAttrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
      gradientItemAttrs = new int[]{16843173, 16844052};
   }
}
