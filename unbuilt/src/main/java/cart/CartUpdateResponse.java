package cart;

import b1.p;

import mk.h_2;

import app.channel.status.ResultDto;

import unnamed.StringConcatUtils;

import zd.b_2;

/**
 * Carries no data payload, only result and timeUsed.
 */
public final class CartUpdateResponse {
   @b_2("result")
   private ResultDto result;

   @b_2("timeUsed")
   private String timeUsed;

   public final ResultDto getResult() {
      return this.result;
   }

   public String toString() {
      StringBuilder builder = StringConcatUtils.newStringBuilder("CartUpdateResponse(timeUsed=");
      builder.append(this.timeUsed);
      builder.append(", result=");
      return p.d(builder, this.result, ')');
   }

   public int hashCode() {
      // Throws NullPointerException if timeUsed or result is null; timeUsed is multiplied by 31
      // before result is added.
      return this.timeUsed.hashCode() * 31 + this.result.hashCode();
   }

   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof CartUpdateResponse)) {
         return false;
      } else {
         CartUpdateResponse other = (CartUpdateResponse)obj;
         if (!h_2.a(this.timeUsed, other.timeUsed)) {
            return false;
         } else {
            return h_2.a(this.result, other.result);
         }
      }
   }
}
