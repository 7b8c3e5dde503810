/*
 * Draws the tab row indicator under the pager's current page, through a three-argument function.
 * The first argument is the tab row scope, the second is the composer, and the third is ignored.
 * The colour is R.color.white, resolved through the composer, and the indicator is passed a
 * thickness of 0f.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.material3.TabIndicatorModifier
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.`TabRowKt$TabRowImpl$1$scope$1$1`
import androidx.compose.runtime.Composer
import kotlin.text.UStringsKt
import org.pelvolix.dreamjournalai.R

// classId 1 draws the secondary indicator, any other value the primary one
internal class TabLayoutIndicatorLambda(
    private val pagerState: DefaultPagerState,
    private val classId: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Both casts throw ClassCastException if the caller passes arguments of other types.
        val scope = p1 as `TabRowKt$TabRowImpl$1$scope$1$1`
        val composer = p2 as Composer
        val color = UStringsKt.colorResource(R.color.white, composer)
        when (classId) {
            // Both branches place the indicator with TabIndicatorModifier, built from
            // scope.tabPositions and pagerState.currentPage.
            1 -> TabRowDefaults.SecondaryIndicator_9IZ8Weo(
                TabIndicatorModifier(scope.tabPositions, pagerState.currentPage, false),
                0f,
                color,
                composer, 0, 2
            )
            else -> TabRowDefaults.PrimaryIndicator_10LGxhE(
                TabIndicatorModifier(scope.tabPositions, pagerState.currentPage, false),
                0f,
                0f,
                color,
                null,
                composer, 0, 22
            )
        }
    }
}
