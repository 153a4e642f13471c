/*
 * Abstract base that adds nothing to the library class it extends.
 */
package app.util.iter;

import com.bumptech.glide.c_2;

public abstract class BaseGlideComponent extends c_2 {
}
