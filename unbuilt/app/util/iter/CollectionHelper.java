/*
 * Copies each element of an IterableSource into an ArrayList, then returns the shared EmptyList
 * for zero elements, JsonHelper.singletonList of the element for one, and the ArrayList itself for
 * more.
 */
package app.util.iter;

import collections.EmptyList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import helpers.JsonHelper;

public abstract class CollectionHelper extends BaseGlideComponent {
    public static final List toList(IterableSource source) {
        ArrayList arrayList = new ArrayList();
        List list = arrayList;
        Iterator it = source.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        int size = list.size();
        if (size != 0) {
            return size != 1 ? list : JsonHelper.singletonList(list.get(0));
        }
        return EmptyList.INSTANCE;
    }
}
