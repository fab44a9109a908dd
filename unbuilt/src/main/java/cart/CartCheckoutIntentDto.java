package cart;

import a0.q0_2;

import mk.h_2;

import unnamed.StringConcatUtils;

import zd.b_2;

public final class CartCheckoutIntentDto {
   /**
    * The key given here differs from the field name, so renaming url leaves the key unchanged.
    */
   @b_2("intent")
   private String url;

   public final String getUrl() {
      return this.url;
   }

   public String toString() {
      StringBuilder builder = StringConcatUtils.newStringBuilder("CartCheckoutIntentDto(url=");
      return q0_2.h(builder, this.url, ')');
   }

   public int hashCode() {
      // Throws NullPointerException when url is null.
      return this.url.hashCode();
   }

   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof CartCheckoutIntentDto)) {
         return false;
      } else {
         CartCheckoutIntentDto other = (CartCheckoutIntentDto)obj;
         return h_2.a(this.url, other.url);
      }
   }
}
