/*
 * Describes how a base type picks a concrete class from a named type attribute's value.
 */
package com.company.product.direct.util.serialization;

import java.util.Collections;
import java.util.Set;

public interface RuntimeTypeAdaptor {

    Class getBaseType();

    String getTypeAttribute();

    Class getConcreteType(String typeValue);

    /**
     * Empty unless an implementation overrides it.
     */
    default Set<Class<?>> getAllowedTypes(){
        return Collections.emptySet();
    }

}
