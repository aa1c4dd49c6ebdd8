package com.valvobex.wallpaper.ui.coins.lucky.view
