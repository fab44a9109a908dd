/*
 * A value type naming one encoded field: a name plus a map of properties keyed by class. Equality
 * and hashing use both parts, so two descriptors with the same name but different properties are
 * not equal. of() builds one with an empty property map.
 */
package encoding;

import java.util.Collections;
import java.util.Map;

import unnamed.StringConcatUtils;

public final class FieldDescriptor {
  public final String name;
  public final Map<Class<?>, Object> properties;

  public FieldDescriptor(String str, Map<Class<?>, Object> map) {
    this.name = str;
    this.properties = map;
  }

  public static FieldDescriptor of(String str) {
    return new FieldDescriptor(str, Collections.emptyMap());
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
    return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
  }

  @Override
  public int hashCode() {
    return (this.name.hashCode() * 31) + this.properties.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("FieldDescriptor{name=");
    sb.append(this.name);
    sb.append(", properties=");
    // Prints only the property values and leaves out their class keys.
    sb.append(this.properties.values());
    sb.append("}");
    return sb.toString();
  }
}
