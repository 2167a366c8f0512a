package com.callezo.couponz.base;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Maps one type into another.
 *
 * @param <R> the result
 * @param <T> the source
 */
public abstract class DataMapper<R, T> {

    public abstract R transform(T entity);

    /**
     * Maps each entity; null results are left out.
     */
    public List<R> transform(Collection<T> entities) {
        List<R> result = new ArrayList<>();
        if (entities != null) {
            for (T entity : entities) {
                R item = transform(entity);
                if (item != null) {
                    result.add(item);
                }
            }
        }
        return result;
    }
}
