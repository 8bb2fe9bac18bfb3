package p1

import androidx.work.OverwritingInputMerger
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InputMergerFactoryTest {
    @Test
    fun makesTheNamedMergerOrNull() {
        assertTrue(l_2.a(OverwritingInputMerger::class.java.name) is OverwritingInputMerger)
        assertNull(l_2.a("androidx.work.NoSuchInputMerger"))
        assertNull(l_2.a("java.lang.Object"))
    }
}
