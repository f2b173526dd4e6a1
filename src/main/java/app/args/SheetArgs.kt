package app.args

import android.os.Bundle

/** The arguments that open a sheet's details page: the sheet's id under "id". */
object SheetArgs {
    fun build(id: String): Bundle = Bundle().apply { putString("id", id) }
}
