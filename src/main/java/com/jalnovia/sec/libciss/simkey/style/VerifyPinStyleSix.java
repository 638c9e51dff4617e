package com.jalnovia.sec.libciss.simkey.style;
