/*
 * A list of uploaded image replies whose Object-typed contains, indexOf, lastIndexOf and remove
 * first check the argument's type. A value that is not a ResUploadImage gives false or -1 without
 * searching the list. A matching value goes to the typed overload, which calls the ArrayList
 * method.
 */
package sk.melroza.network.response;

import java.util.ArrayList;

public final class multiImageData extends ArrayList<ResUploadImage> {
    @Override
    public final boolean contains(Object value) {
        // The cast selects the separate typed overload, so this call does not recurse into itself.
        return !(value instanceof ResUploadImage) ? false : this.contains((ResUploadImage)value);
    }

    public boolean contains(ResUploadImage value) {
        return super.contains(value);
    }

    public int getSize() {
        return super.size();
    }


    public int indexOf(ResUploadImage value) {
        return super.indexOf(value);
    }

    @Override
    public final int indexOf(Object value) {
        return !(value instanceof ResUploadImage) ? -1 : this.indexOf((ResUploadImage)value);
    }

    public int lastIndexOf(ResUploadImage value) {
        return super.lastIndexOf(value);
    }

    @Override
    public final int lastIndexOf(Object value) {
        return !(value instanceof ResUploadImage) ? -1 : this.lastIndexOf((ResUploadImage)value);
    }

    public ResUploadImage removeAt(int index) {
        return super.remove(index);
    }

    /**
     * Both removeAtIndex and removeAt remove by position and return the removed element; an index
     * out of range throws from ArrayList.
     */
    public final ResUploadImage removeAtIndex(int index) {
        return this.removeAt(index);
    }

    public boolean remove(ResUploadImage value) {
        return super.remove(value);
    }

    @Override
    public final boolean remove(Object value) {
        return !(value instanceof ResUploadImage) ? false : this.remove((ResUploadImage)value);
    }

    @Override
    public final int size() {
        return getSize();
    }
}
