package com.brarevan.roblered.controller.adapters
