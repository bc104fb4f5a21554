package com.ixnedor.widget.dialog.scaleimage.decoder;

/**
 * Class providing {@link ImageDecoder} and {@link ImageRegionDecoder} instances.
 */
public interface DecoderFactory<T> {

    /**
     * Implementations may create instances reflectively, hence the checked exceptions.
     */
    T make() throws IllegalAccessException, InstantiationException;

}
