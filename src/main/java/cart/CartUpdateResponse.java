/*
 * Gson-mapped response envelope holding only the JSON keys "result" and "timeUsed", with no data
 * block; result has a getter, while timeUsed only feeds toString, hashCode and equals.
 */
package cart;


import kotlin.jvm.internal.Intrinsics;

import app.channel.status.ResultDto;

import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

public final class CartUpdateResponse {
   @SerializedName("result")
   private ResultDto result;

   @SerializedName("timeUsed")
   private String timeUsed;

   public final ResultDto getResult() {
      return this.result;
   }

   public String toString() {
      StringBuilder builder = StringConcatUtils.newStringBuilder("CartUpdateResponse(timeUsed=");
      builder.append(this.timeUsed);
      builder.append(", result=");
      return builder.append(this.result).append(')').toString();
   }

   /**
    * timeUsed's hash times 31 plus result's hash; equals likewise compares timeUsed first and then
    * result.
    */
   public int hashCode() {
      return this.timeUsed.hashCode() * 31 + this.result.hashCode();
   }

   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof CartUpdateResponse)) {
         return false;
      } else {
         CartUpdateResponse other = (CartUpdateResponse)obj;
         if (!Intrinsics.areEqual(this.timeUsed, other.timeUsed)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.result, other.result);
         }
      }
   }
}
