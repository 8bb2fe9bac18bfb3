/*
 * Checks under Robolectric that InputMergerLoader.fromClassName builds the merger a full class
 * name names, and gives null for a missing class and for one that is not a merger.
 */
package p1

import androidx.work.OverwritingInputMerger
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InputMergerLoaderTest {
    @Test
    fun makesTheNamedMergerOrNull() {
        assertTrue(InputMergerLoader.fromClassName(OverwritingInputMerger::class.java.name) is OverwritingInputMerger)
        assertNull(InputMergerLoader.fromClassName("androidx.work.NoSuchInputMerger"))
        assertNull(InputMergerLoader.fromClassName("java.lang.Object"))
    }
}
