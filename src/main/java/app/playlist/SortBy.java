/*
 * Describes a sort order as a field name plus an optional descending flag, which Gson reads from
 * field and desc. fromStringRes and getStringRes map between these orders and Android string
 * resource ids, so a label chosen from a list can become a SortBy and be turned back into the same
 * label. Any order they do not know maps to the sort_custom label.
 */
package app.playlist;

import com.garbetor.syc.R;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class SortBy {
   @SerializedName("field")
   private final String field;
   @SerializedName("desc")
   private final Boolean desc;

   // Bit 2 of mask selects the default desc of false; otherwise desc is null.
   public SortBy(String field, Boolean desc, int mask) {
      // For example, mask 2 gives desc false and mask 0 gives null.
      Boolean defaultDesc = (mask & 2) != 0 ? Boolean.FALSE : null;
      this.field = field;
      this.desc = defaultDesc;
   }

   public SortBy(
         String field,
         Boolean desc
   ) {
      super();
      this.field = field;
      this.desc = desc;
   }

   public static final SortBy fromStringRes(int stringRes) {
      SortBy sortBy;
      switch(stringRes) {
         // The newest-first labels set desc to true and the oldest-first labels set it to false.
         case R.string.sort_date_added_newest :
            sortBy = new SortBy("time_added", true);
            break;
         case R.string.sort_date_added_oldest :
            sortBy = new SortBy("time_added", false);
            break;
         case R.string.sort_date_published_newest :
            sortBy = new SortBy("time_created", true);
            break;
         case R.string.sort_date_published_oldest :
            sortBy = new SortBy("time_created", false);
            break;
         case R.string.sort_most_popular :
            sortBy = new SortBy("view_count", true);
            break;
         // Any other resource id gives field id with desc false, the default order.
         default:
            sortBy = new SortBy("id", null, 2);
      }
      return sortBy;
   }

   public final String getField() {
      return this.field;
   }

   public final int getStringRes() {
      String field = this.field;
      if (field != null) {
         // Each hash case is paired with an equals check, so only the exact field name matches,
         // even if another string shares its hash.
         switch(field.hashCode()) {
            case -1534353675:
               if (field.equals("view_count")) {
                  return R.string.sort_most_popular;
               }
               break;
            case -630236298:
               if (field.equals("time_created")) {
                  // Only desc true maps to the newest label; false and null both map to the
                  // oldest.
                  return Objects.equals(this.desc, Boolean.TRUE) ?
                        R.string.sort_date_published_newest :
                        R.string.sort_date_published_oldest;
               }
               break;
            case 1118865678:
               if (field.equals("time_added")) {
                  return Objects.equals(this.desc, Boolean.TRUE) ?
                        R.string.sort_date_added_newest :
                        R.string.sort_date_added_oldest;
               }
         }
      }
      // A null field, id or any unlisted field ends here, as does a matching hash whose equals
      // check fails.
      return R.string.sort_custom;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SortBy)) {
         return false;
      } else {
         var that = (SortBy)other;
         if (!Objects.equals(this.field, that.field)) {
            return false;
         } else {
            return Objects.equals(this.desc, that.desc);
         }
      }

   }

   public int hashCode() {

      String field = this.field;
      int result = (field == null ? 0 : field.hashCode()) * 31;
      Boolean desc = this.desc;
      return result + (desc != null ? desc.hashCode() : 0);
   }

   public String toString() {
      return "SortBy(field=" + this.field + ", desc=" + this.desc + ')';
   }
}
