package coil.util;

import kotlin.NoWhenBranchMatchedException;
import coil.request.DefaultRequestOptions;
import coil.request.ImageRequest;
import coil.size.DisplaySizeResolver;

public abstract class _Requests {
    public static final DefaultRequestOptions DEFAULT_REQUEST_OPTIONS = new DefaultRequestOptions();

    /**
     * Ordinal 0 gives false and 1 gives true. Ordinal 2 is true only with no explicitly defined
     * resolver and a DisplaySizeResolver. Any other ordinal throws NoWhenBranchMatchedException.
     */
    public static final boolean getAllowInexactSize(ImageRequest request) {
        int ordinal = request.getPrecision().ordinal();
        boolean allowInexactSize = false;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    if (request.getDefined().getSizeResolver() != null || !(request.getSizeResolver() instanceof DisplaySizeResolver)) {
                        return false;
                    }
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }
            allowInexactSize = true;
        }
        return allowInexactSize;
    }
}
