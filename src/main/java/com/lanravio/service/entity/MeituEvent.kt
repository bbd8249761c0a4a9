package com.lanravio.service.entity

/** An exported picture: its file's path, put first in the picture list. */
class MeituEvent(val path: String?)
