/*
 * Reads and writes numbered fields in a Parcel, where each field starts with an int size and an
 * int field id. Reading walks these headers forward between startOffset and endOffset, and writing
 * records each field's size slot and fills it in when the next field begins. a() opens a nested
 * accessor on the same parcel that shares the three caches.
 */
package app.amma.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import C0.a_2;

public final class ParcelFieldAccessor extends a_2 {
   /**
    * -1 until i writes the first field header.
    */
   public int currentField = -1;
   /**
    * Id from the last header e read; -1 before any.
    */
   public int nextFieldId = -1;
   /**
    * Maps each written field id to the offset of its size slot.
    */
   public final SparseIntArray positions = new SparseIntArray();
   public final String prefix;
   public int readPosition;
   public final Parcel parcel;
   public final int startOffset;
   public final int endOffset;

   public ParcelFieldAccessor(Parcel parcel, int startOffset, int endOffset, String prefix, s.b_2 readCache, s.b_2 writeCache, s.b_2 classCache) {
      super(readCache, writeCache, classCache);
      this.parcel = parcel;
      this.startOffset = startOffset;
      this.endOffset = endOffset;
      this.readPosition = startOffset;
      this.prefix = prefix;
   }

   public ParcelFieldAccessor(Parcel parcel) {
      this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new s.b_2(), new s.b_2(), new s.b_2());
   }

   @Override
   public ParcelFieldAccessor a() {
      Parcel parcel = this.parcel;
      int dataPosition = parcel.dataPosition();
      int end;
      // If no header has been read yet, the child may run to endOffset; otherwise it ends at
      // readPosition, the end of the field just found.
      if (this.readPosition == this.startOffset) {
         end = this.endOffset;
      } else {
         end = this.readPosition;
      }

      String childPrefix = q0.b_2.g(new StringBuilder(), this.prefix, "  ");
      return new ParcelFieldAccessor(parcel, dataPosition, end, childPrefix, this.a, this.b, this.c);
   }

   // Walks the field headers (size, id) until the requested field is reached or passed.
   @Override
   public boolean e(int fieldId) {
      while(this.readPosition < this.endOffset) {
         if (this.nextFieldId == fieldId) {
            return true;
         }

         if (String.valueOf(this.nextFieldId).compareTo(String.valueOf(fieldId)) > 0) {
            return false;
         }

         Parcel parcel = this.parcel;
         parcel.setDataPosition(this.readPosition);
         int size = parcel.readInt();
         this.nextFieldId = parcel.readInt();
         // size counts the 8 header bytes too: a header at 0 with size 16 moves readPosition to 16
         // and leaves the parcel at 8, just past the header.
         this.readPosition += size;
      }

      return this.nextFieldId == fieldId;
   }

   // Fills in the size of the previous field, then writes a placeholder size and the new field id.
   @Override
   public void i(int fieldId) {
      if (this.currentField >= 0) {
         int start = this.positions.get(this.currentField);
         int dataPosition = this.parcel.dataPosition();
         this.parcel.setDataPosition(start);
         // The size covers header and payload: a field begun at 0 with 4 payload bytes has the
         // position at 12, so 12 goes into the slot at 0.
         this.parcel.writeInt(dataPosition - start);
         this.parcel.setDataPosition(dataPosition);
      }

      this.currentField = fieldId;
      this.positions.put(fieldId, this.parcel.dataPosition());
      // This slot stays 0 until the next call to i patches it.
      this.parcel.writeInt(0);
      this.parcel.writeInt(fieldId);
   }
}
