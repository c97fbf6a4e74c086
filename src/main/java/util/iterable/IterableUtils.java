/*
 * Drains a Traversable's iterator into a List and picks the kind of list by element count: the
 * shared EmptyItemList for none, Utils.singleton for one, and a new ArrayList for two or more.
 */
package util.iterable;

import collections.EmptyItemList;
import common.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class IterableUtils extends CollectionBase {
   public static List toList(Traversable source) {
      Iterator iterator = source.iterator();
      if (iterator.hasNext()) {
         Object element = iterator.next();
         if (!iterator.hasNext()) {
            return Utils.singleton(element);
         } else {
            ArrayList list = new ArrayList();

            // Each pass stores the element read last and then fetches the next one, so for a, b, c
            // it adds a, b and c before hasNext turns false.
            while(true) {
               list.add(element);
               if (!iterator.hasNext()) {
                  return list;
               }

               element = iterator.next();
            }
         }
      } else {
         return EmptyItemList.instance;
      }
   }
}
