package app.anim

/**
 * The slot screen's win animations: the VAP file (in assets) that each kind of win plays.
 */
object WinAnimPresets {
    fun getNormalWinAnim(): String = "vap/normal_win.mp4"

    fun getBigWinAnim(): String = "vap/big_win.mp4"

    fun getBigAwardsAnim(): String = "vap/big_awards.mp4"

    fun getFreeSpinAnim(): String = "vap/free_spin.mp4"
}
