package app.annotation

import fp.b_2
import go.y0_2
import po.y
import po.z_2
import yo.p_2

object RepeatableAnnotations {
    @JvmField
    val repeatableClassId: b_2 = b_2.m(z_2.j)
    val annotationNames: Set<b_2> = listOf(z_2.a, z_2.k, z_2.l, z_2.d_3, z_2.f, z_2.i)
        .mapTo(LinkedHashSet<b_2>()) { b_2.m(it) }

    /**
     * Returns true if one of the annotations of [klass] has the class id given by [y].
     */
    fun isRepeatableContainer(klass: p_2): Boolean {
        // This is read only after b returns, so it reflects only callbacks made during that call.
        var result = false
        klass.b(object : p_2.c {
            override fun c(classId: b_2, source: y0_2): p_2.a_2? {
                // The check is true when any single annotation matches; the others are ignored.
                if (classId == y.a.a()) {
                    result = true
                }
                return null // skip looking for arguments because we need only to check presence of the annotation
            }

            override fun a() {
            }
        }, null)
        return result
    }
}
