/*
 * Immutable holder that Gson fills from one group of the categories answer, with its subcategories
 * decoded as Category objects. Equality and hashing cover all three fields.
 */
package app.category;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * One group of the get-new-categories answer: its id and name and the categories under it.
 */
public final class NewCategory {
    @SerializedName("id")
    private final String id;
    @SerializedName("name")
    private final String name;
    @SerializedName("subcategories")
    private final List<Category> subcategories;

    /**
     * No argument is checked, so any of the three may be null.
     */
    public NewCategory(String id, String name, List<Category> subcategories) {
        this.id = id;
        this.name = name;
        this.subcategories = subcategories;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final List<Category> getSubcategories() {
        // Returns the list it was given, not a copy, so a change made to it shows in this object
        // and in its equals and hashCode.
        return this.subcategories;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NewCategory)) {
            return false;
        }
        NewCategory o = (NewCategory) other;
        // Objects.equals is null-safe. The lists compare element by element and in order, through
        // Category.equals.
        return Objects.equals(this.id, o.id) && Objects.equals(this.name, o.name) && Objects.equals(this.subcategories, o.subcategories);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id, this.name, this.subcategories);
    }

    @Override
    public String toString() {
        return "NewCategory(id=" + this.id + ", name=" + this.name + ", subcategories=" + this.subcategories + ')';
    }
}
